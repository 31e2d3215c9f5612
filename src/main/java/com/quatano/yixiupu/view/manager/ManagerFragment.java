/*
 * Builds a grid of management entries that depends on the logged-in role, and opens the matching
 * screen when an entry is tapped. onCreateView inflates the layout and binds the grid field
 * through ButterKnife, and that must happen before onViewCreated uses the field. onViewCreated
 * reads the role string from the global login info, fills mList with the entry names that role
 * allows, and then attaches an adapter and a click listener. The item name is the shared key: the
 * adapter picks an icon by the same string that the listener uses to pick an Activity, so a new
 * entry needs a matching branch in both places.
 */
package com.quatano.yixiupu.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.ManagerItemInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.ExpandedGridView;
import com.quatano.yixiupu.customview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ManagerFragment extends Fragment {

    /**
     * Replaced with a new adapter on each onViewCreated call. Every instance wraps the same mList
     * object, so grid positions always index into mList.
     */
    private CommonAdapter mAdapter = null;
    /**
     * Refilled on each onViewCreated call, so a view recreated while the fragment instance
     * survives shows each entry once.
     */
    private List<ManagerItemInfo> mList = new ArrayList<>();
    private int mRole = 0;

    @BindView(R.id.expand_gridview_manager_item)
    ExpandedGridView expand_gridview_manager_item;

    /**
     * Attaches an empty Bundle, so getArguments() in onCreate returns a Bundle with no entries
     * rather than null.
     */
    public static ManagerFragment newInstance() {
        ManagerFragment fragment = new ManagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        // Assigns expand_gridview_manager_item through the generated binding. Without this call
        // the field stays null, and setAdapter in onViewCreated would throw.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList.clear();
        // Each role code from "1" to "5" selects a fixed list in a fixed order. Any other role
        // string leaves mList empty, and the grid shows nothing. For example, role "4" yields two
        // cells: "五服管理" first, then "修谱专员".
        if (GlobalParam.gLoginInfo.getRole().equals("1")) {
            ManagerItemInfo info1 = new ManagerItemInfo();
            info1.setItemName("修谱批次");
            mList.add(info1);

            ManagerItemInfo info2 = new ManagerItemInfo();
            info2.setItemName("理事会");
            mList.add(info2);

            ManagerItemInfo info3 = new ManagerItemInfo();
            info3.setItemName("房系管理");
            mList.add(info3);

            ManagerItemInfo info4 = new ManagerItemInfo();
            info4.setItemName("族谱概要");
            mList.add(info4);

            ManagerItemInfo info5 = new ManagerItemInfo();
            info5.setItemName("字辈管理");
            mList.add(info5);

            ManagerItemInfo info6 = new ManagerItemInfo();
            info6.setItemName("家史专员");
            mList.add(info6);
        } else if (GlobalParam.gLoginInfo.getRole().equals("2")) {
            ManagerItemInfo info1 = new ManagerItemInfo();
            info1.setItemName("房系管理");
            mList.add(info1);

            ManagerItemInfo info2 = new ManagerItemInfo();
            info2.setItemName("五服管理");

            ManagerItemInfo info3 = new ManagerItemInfo();
            info3.setItemName("修谱专员");
            mList.add(info2);
            mList.add(info3);

            ManagerItemInfo info5 = new ManagerItemInfo();
            info5.setItemName("字辈管理");
            mList.add(info5);

        } else if (GlobalParam.gLoginInfo.getRole().equals("3")) {
            ManagerItemInfo info1 = new ManagerItemInfo();
            info1.setItemName("家史专员");
            mList.add(info1);
        } else if (GlobalParam.gLoginInfo.getRole().equals("4")) {
            ManagerItemInfo info1 = new ManagerItemInfo();
            info1.setItemName("五服管理");
            mList.add(info1);

            ManagerItemInfo info2 = new ManagerItemInfo();
            info2.setItemName("修谱专员");
            mList.add(info2);
        } else if (GlobalParam.gLoginInfo.getRole().equals("5")) {
            ManagerItemInfo info1 = new ManagerItemInfo();
            info1.setItemName("五服管理");
            mList.add(info1);

            ManagerItemInfo info2 = new ManagerItemInfo();
            info2.setItemName("修谱专员");
            mList.add(info2);
        }

        // The adapter is built only after mList is filled for the role. It renders each entry with
        // the managerment_list_item layout, passing the row's data item and position to convert.
        mAdapter = new CommonAdapter<ManagerItemInfo>(getActivity(), mList, R.layout.managerment_list_item) {
            @Override
            public void convert(ViewHolder holder, ManagerItemInfo managerItemInfo, View view, int position) {
                holder.setText(R.id.tv_item_name, managerItemInfo.getItemName());
                // Names are compared with equalsIgnoreCase. A name with no branch here gets no
                // setImageResource call, so its icon comes from whatever the row view already
                // holds.
                if (managerItemInfo.getItemName().equalsIgnoreCase("五服管理")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_manager_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("修谱专员")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_commissioner_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("修谱批次")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_batch_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("理事会")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_council_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("房系管理")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_village_manager_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("族谱概要")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_profile_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("字辈管理")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_sub_manager_white);
                } else if (managerItemInfo.getItemName().equalsIgnoreCase("家史专员")) {
                    holder.setImageResource(R.id.iv_item_pic, R.mipmap.ic_word_commissioner_white);
                }
            }
        };
        expand_gridview_manager_item.setAdapter(mAdapter);
        // The listener reads mList on every tap rather than a copy. A later refill of the list
        // changes what each position opens.
        expand_gridview_manager_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes mList directly. The checks are separate ifs, but each role
                // list holds distinct names, so one tap starts at most one Activity.
                if (mList.get(position).getItemName().equalsIgnoreCase("五服管理")) {
                    startActivity(new Intent(getActivity(), WufuManagermentActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("修谱专员")) {
                    startActivity(new Intent(getActivity(), WufuCommissionerActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("修谱批次")) {
                    startActivity(new Intent(getActivity(), ModifyBatchActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("理事会")) {
                    startActivity(new Intent(getActivity(), CouncilActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("房系管理")) {
                    startActivity(new Intent(getActivity(), VillageManagermentActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("族谱概要")) {
                    startActivity(new Intent(getActivity(), FamilyProfileActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("字辈管理")) {
                    startActivity(new Intent(getActivity(), ZiBeiManagerActivity.class));
                }

                if (mList.get(position).getItemName().equalsIgnoreCase("家史专员")) {
                    startActivity(new Intent(getActivity(), WordCommissionerActivity.class));
                }
            }
        });
    }
}
