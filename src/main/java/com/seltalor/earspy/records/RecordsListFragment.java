package com.seltalor.earspy.records;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.d_2;
import androidx.fragment.app.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;

import compat.DrawableLoader;
import compat.ResourceHelper;

import decoration.DividerItemDecoration;

import lifecycle.ViewModelProvider;

import app.benefits.NavigationClickListener;

import navigation.NavController;

import app.records.list.RecordsAdapter;
import recordlist.RecordsCallback;
import recordlist.RecordsObserver;
import recordlist.RecordsViewModel;

public class RecordsListFragment extends c0_2 implements RecordsCallback {
    public static final int DEFAULT_VALUE = 0;

    public RecordsViewModel viewModel;
    /**
     * The handler uses the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecordsAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_records_list, container, false);
    }

    @Override
    public final void K(View view) {

        // This view model is scoped to this fragment, so it is cleared when the fragment is
        // destroyed.
        viewModel = (RecordsViewModel) new ViewModelProvider(this).get(RecordsViewModel.class);

        NavController navController = com.bumptech.glide.e_2.f(view);

        View backBtn = view.findViewById(R.id.btn_back_from_records);

        recyclerView = view.findViewById(R.id.rv_records_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(O());
        Resources res = m();
        ThreadLocal threadLocal = ResourceHelper.typedValue;
        Drawable drawable = DrawableLoader.load(res, R.drawable.divider_rv_records, null);
        // A divider that fails to load stops setup here rather than leaving the decoration without
        // a drawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.divider = drawable;
        recyclerView.g(dividerItemDecoration);

        adapter = new RecordsAdapter(this);

        j();
        // The layout manager is set before the adapter, so the list can be laid out as soon as
        // data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);

        backBtn.setOnClickListener(new NavigationClickListener(navController, 2));

        // The three observers share one class, and the second argument picks which callback each
        // drives.
        viewModel.records.observe(o(), new RecordsObserver(this, 0));

        viewModel.currentRecord.observe(o(), new RecordsObserver(this, 1));

        viewModel.events.observe(o(), new RecordsObserver(this, 2));

        // After a 300 ms delay, the runnable receives the view model, giving view setup and
        // observers time to be in place first.
        handler.postDelayed(new d_2(27, viewModel), 300);
    }
}
