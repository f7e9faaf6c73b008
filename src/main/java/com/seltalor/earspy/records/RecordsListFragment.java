/*
 * Lists recordings in a vertical RecyclerView with a custom divider. The list is driven by a
 * fragment-scoped RecordsViewModel whose records, currentRecord and events LiveData each get a
 * RecordsObserver with its own index. The fragment implements RecordsCallback and passes itself to
 * RecordsAdapter. Play and seek calls go straight to the view model and its player, while delete
 * first asks for confirmation in a dialog. After setup, a runnable holding the view model is
 * posted to run 300 ms later on the main thread.
 */
package com.seltalor.earspy.records;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.MergedRunnable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.lifecycle.ViewModelProvider;

import app.benefits.NavigationClickListener;

import androidx.navigation.NavController;

import app.records.list.RecordsAdapter;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;
import ui.handlers.DialogConfirmListener;
import recordlist.RecordsCallback;
import recordlist.RecordsObserver;
import recordlist.RecordsViewModel;

public class RecordsListFragment extends Fragment implements RecordsCallback {
    public RecordsViewModel viewModel;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecordsAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_records_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Scoped to this fragment rather than the activity, so the view model is private to this
        // screen and cleared when the fragment is destroyed for good.
        viewModel = new ViewModelProvider(this).get(RecordsViewModel.class);

        NavController navController = androidx.navigation.Navigation.findNavController(view);

        View backBtn = view.findViewById(R.id.btn_back_from_records);

        recyclerView = view.findViewById(R.id.rv_records_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity());
        Resources res = getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.divider_rv_records, null);
        // The check stops with a clear IllegalArgumentException instead of passing a null drawable
        // to setDrawable.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new RecordsAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        backBtn.setOnClickListener(new NavigationClickListener(navController, 2));

        // All three observers use the view lifecycle, so updates stop once the view is destroyed
        // and resume on a new view.
        viewModel.records.observe(getViewLifecycleOwner(), new RecordsObserver(this, 0));

        viewModel.currentRecord.observe(getViewLifecycleOwner(), new RecordsObserver(this, 1));

        viewModel.events.observe(getViewLifecycleOwner(), new RecordsObserver(this, 2));

        // The runnable is posted after the observers are registered and runs about 0.3 s after
        // onViewCreated.
        handler.postDelayed(new MergedRunnable(27, viewModel), 300);
    }

    @Override
    public void onPlayClicked(MicRecord record) {
        viewModel.play(record);
    }

    @Override
    public void onSeek(long positionMs) {
        // The seek bypasses any view-model method and passes positionMs unchanged to the player's
        // seekTo.
        viewModel.player.seekTo(positionMs);
    }

    @Override
    public void onDeleteClicked(MicRecord record) {
        // Nothing is deleted here: only the positive button's DialogConfirmListener gets the
        // record. The negative button has a null listener, so it just dismisses the dialog.
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.delete_record)
                .setPositiveButton(R.string.yes, new DialogConfirmListener(this, record, 1))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
