/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad.entity;

/** Local parameters of a load. */
public class ADSuyiExtraParams {
    public static class Builder {
        public Builder adSize(ADSuyiAdSize adSize) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
