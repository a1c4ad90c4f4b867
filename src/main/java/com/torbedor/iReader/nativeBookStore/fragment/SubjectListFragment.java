/*
 * Plugs SubjectListAdapter and a SubjectListLoader into BaseListItemFragment, which handles the
 * list behaviour; no page name is reported.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import bk.SubjectListLoader;

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.SubjectListAdapter;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;

public class SubjectListFragment extends BaseListItemFragment<SubjectListLoader, SubjectBean> {

    public static final String LABEL_KEY2 = "LABEL";
    public static final String TITLE_KEY4 = "TITLE";

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public BaseRVLoadMoreAdapter createAdapter() {
        return new SubjectListAdapter(getActivity());
    }

    @Override
    public SubjectListLoader createLoader() {
        // The loader is built with null as its second argument.
        return new SubjectListLoader(this, null);
    }
}
