package ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.customization.CustomizationFragment;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;
import com.seltalor.earspy.records.RecordsListFragment;

import java.io.File;
import java.util.Collections;

import player.PlayerState;

import records.RecordsStore;

import sorting.ModeComparator;

/**
 * Слушатель кнопки подтверждения в диалогах отмены передачи и удаления записи
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final Fragment owner;
    public final Object payload;
    public final int mode;

    public DialogConfirmListener(Fragment owner, Object payload,
                                 int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                CustomizationFragment fragment = (CustomizationFragment) owner;
                Intent intent = (Intent) payload;
                // The dialog closes before the models are reset and the activity starts.
                dialog.cancel();
                fragment.audioCallController.pauseDevice();
                fragment.wifiViewModel.pauseDevice();
                // The arguments may be null. Clearing it drops the "wifi" value checked in
                // MultiActionClickListener.
                if (fragment.getArguments() != null) {
                    fragment.getArguments().clear();
                }
                fragment.startActivity(intent);
                break;
            default:
                RecordsListFragment recordsListFragment = (RecordsListFragment) owner;
                MicRecord record = (MicRecord) payload;
                dialog.cancel();
                //список перейдет в состояние паузы если он воспроизводился
                if ((PlayerState) recordsListFragment.viewModel.playerState.getValue() == PlayerState.RESUMED) {
                    recordsListFragment.viewModel.player.pause();
                }

                //удаляем запись
                RecordsStore observer = recordsListFragment.viewModel.store;
                // After removing the record, the list is re-sorted with ModeComparator(8) and then
                // published. Observers therefore get the updated order.
                observer.records.remove(record);
                Collections.sort(observer.records, new ModeComparator(8));
                observer.recordsData.postValue(observer.records);
                // The file is deleted last, after the record has been removed from the list. The
                // result of delete is ignored.
                File file = new File(record.getPath());
                file.delete();
        }
    }
}
