/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad.data;

/** One received ad. */
public interface ADSuyiAdInfo {
}
