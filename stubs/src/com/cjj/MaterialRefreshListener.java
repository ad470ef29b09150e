/*
 * Stand-in for the MaterialRefreshListener of the MaterialRefreshLayout library (no registry
 * serves it): told when the user pulls down to refresh and when they pull up at the end of the
 * list to load more.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
