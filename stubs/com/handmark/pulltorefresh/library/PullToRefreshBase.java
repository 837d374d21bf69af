/* Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library): only its Mode enum is used, by com.fenrerel.widget.StateListView's callers. */
package com.handmark.pulltorefresh.library;

public abstract class PullToRefreshBase {
    private PullToRefreshBase() {
    }

    /** Which pulls a list answers: none, from its start (refresh), from its end (more), or both. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }
}
