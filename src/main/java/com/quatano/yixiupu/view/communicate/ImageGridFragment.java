/*
 * Lists the device's videos from the media store in a grid and returns the tapped one to the
 * hosting activity. loadVideos fills mList from a cursor before the adapter is created. The
 * adapter shows each title and a minutes:seconds duration. A tap sets RESULT_OK on the activity,
 * adds path and dur extras to its own intent, and finishes it.
 */
package com.quatano.yixiupu.view.communicate;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.domain.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的视频，点一个把路径（path）和时长（dur）交回调用者。
 */
public class ImageGridFragment extends Fragment {

    /**
     * Filled by loadVideos; grid positions index straight into it.
     */
    private List<VideoEntity> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTitlebar titlebar = view.findViewById(R.id.titlebar);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                // Only the left title-bar icon is handled; it closes the activity without setting
                // a result.
                if (v.getId() == R.id.iv_left) {
                    getActivity().finish();
                }
            }
        });

        loadVideos();
        GridView gv_videos = view.findViewById(R.id.gv_videos);
        gv_videos.setAdapter(new CommonAdapter<VideoEntity>(getActivity(), mList, R.layout.video_grid_item) {
            @Override
            public void convert(ViewHolder holder, VideoEntity item, View convertView, int position) {
                holder.setText(R.id.tv_title, item.title);
                // Duration is in milliseconds: for example, 125000 becomes 125 seconds, shown as
                // 2:05.
                int seconds = item.duration / 1000;
                holder.setText(R.id.tv_duration, String.format("%d:%02d", seconds / 60, seconds % 60));
            }
        });
        gv_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntity video = mList.get(position);
                // The extras are added to the intent that started the activity, and that same
                // intent is returned. dur is the raw millisecond value.
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent()
                        .putExtra("path", video.filePath).putExtra("dur", video.duration));
                getActivity().finish();
            }
        });
    }

    private void loadVideos() {
        // A null projection asks for every column; rows arrive in the media store's default video
        // sort order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves the list empty, so the grid shows nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            VideoEntity entity = new VideoEntity();
            // getColumnIndexOrThrow throws IllegalArgumentException for an absent column instead
            // of returning -1.
            entity.ID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            entity.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            entity.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            entity.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            entity.size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            mList.add(entity);
        }
        // Closed once every row has been copied into mList.
        cursor.close();
    }
}
