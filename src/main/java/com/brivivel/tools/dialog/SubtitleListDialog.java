package com.brivivel.tools.dialog;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.SubtitleItemResponseBean;
import com.brivivel.tools.bean.TimeSelectResponseBean;
import com.brivivel.tools.databinding.DialogSubtitleListBinding;
import com.brivivel.tools.ui.adapter.SubtitleListAdapter;
import com.brivivel.tools.viewmodel.SubtitleViewModel;
import com.brivivel.tools.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import razerdp.basepopup.BasePopupWindow;

import app.util3.ScreenUtils;
import app.util3.TimeFormatter;

@Metadata(d1 = {"\0\u0088\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u000e\n\u0002\b\b\b\u0007\u0018\0 F2\u00020\u00012\u00020\u00022\u00020\u00032\u00020\u0004:\u0001FB\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0012\u0010)\u001a\u00020*2\b\u0010+\u001a\u0004\u0018\u00010,H\u0016J\u0012\u0010-\u001a\u00020.2\b\u0010+\u001a\u0004\u0018\u00010,H\u0016J&\u0010/\u001a\u0004\u0018\u0001002\u0006\u00101\u001a\u0002022\b\u00103\u001a\u0004\u0018\u0001042\b\u0010+\u001a\u0004\u0018\u00010,H\u0016J\u001a\u00105\u001a\u00020*2\u0006\u00106\u001a\u0002002\b\u0010+\u001a\u0004\u0018\u00010,H\u0016J\b\u00107\u001a\u00020*H\u0002J\b\u00108\u001a\u00020*H\u0002J\u001a\u00109\u001a\u00020*2\u0006\u0010!\u001a\u00020\"2\b\u00106\u001a\u0004\u0018\u000100H\u0002J\b\u0010:\u001a\u00020*H\u0002J\b\u0010;\u001a\u00020*H\u0002J\b\u0010<\u001a\u00020\"H\u0003J\u0010\u0010=\u001a\u00020*2\u0006\u0010>\u001a\u00020?H\u0016J\u0012\u0010@\u001a\u00020*2\b\u0010A\u001a\u0004\u0018\u000100H\u0016J*\u0010B\u001a\u00020*2\u0006\u0010C\u001a\u00020\"2\u0006\u0010D\u001a\u00020\"2\u0006\u0010E\u001a\u00020\"2\b\u0010A\u001a\u0004\u0018\u000100H\u0016R\u0016\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\n\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\"\u0010\u000e\u001a\n\u0012\u0004\u0012\u00020\u0010\u0018\u00010\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u001c\u0010\u0015\u001a\u0004\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u0014\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\t0\u001cX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\t0\u001cX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001e\u001a\b\u0012\u0004\u0012\u00020\t0\u001cX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020 X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\"X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010#\u001a\u00020$X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010&\"\u0004\b'\u0010(\u00a8\u0006G"}, d2 = {"Lcom/brivivel/tools/dialog/SubtitleListDialog;", "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "Lcom/brivivel/tools/dialog/EditSubtitleDialog$OnEditTextListener;", "Lcom/bigkoo/pickerview/listener/OnOptionsSelectListener;", "Lcom/bigkoo/pickerview/listener/CustomListener;", "<init>", "()V", "mTimeOptionsPickerView", "Lcom/bigkoo/pickerview/view/OptionsPickerView;", "Lcom/brivivel/tools/bean/TimeSelectResponseBean;", "mAdapter", "Lcom/brivivel/tools/ui/adapter/SubtitleListAdapter;", "getMAdapter", "()Lcom/brivivel/tools/ui/adapter/SubtitleListAdapter;", "data", "", "Lcom/brivivel/tools/bean/SubtitleItemResponseBean;", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "mSubtitleViewModel", "Lcom/brivivel/tools/viewmodel/SubtitleViewModel;", "getMSubtitleViewModel", "()Lcom/brivivel/tools/viewmodel/SubtitleViewModel;", "setMSubtitleViewModel", "(Lcom/brivivel/tools/viewmodel/SubtitleViewModel;)V", "mHoursDate", "Ljava/util/ArrayList;", "mMinsDate", "mSecondsDate", "start", "", "position", "", "binding", "Lcom/brivivel/tools/databinding/DialogSubtitleListBinding;", "getBinding", "()Lcom/brivivel/tools/databinding/DialogSubtitleListBinding;", "setBinding", "(Lcom/brivivel/tools/databinding/DialogSubtitleListBinding;)V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onCreateDialog", "Landroid/app/Dialog;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onViewCreated", "view", "initViews", "initAdapter", "removeItemDialog", "initTimerData", "initTimer", "getLayoutId", "onScrawlText", "text", "", "customLayout", "v", "onOptionsSelect", "options1", "options2", "options3", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class SubtitleListDialog extends BottomSheetDialogFragment implements EditSubtitleDialog.OnEditTextListener, OnOptionsSelectListener, CustomListener {
    public DialogSubtitleListBinding binding;
    @Nullable
    public List<SubtitleItemResponseBean> data;

    @Nullable
    public SubtitleViewModel mSubtitleViewModel;
    public boolean start = true;
    @NotNull
    public static final Companion companion = new Companion(null);
    public static final int $stable = 8;
    @NotNull
    public final SubtitleListAdapter mAdapter = new SubtitleListAdapter();

    @NotNull
    public final ArrayList<TimeSelectResponseBean> mHoursDate = new ArrayList<>();

    @NotNull
    public final ArrayList<TimeSelectResponseBean> mMinsDate = new ArrayList<>();

    @NotNull
    public final ArrayList<TimeSelectResponseBean> mSecondsDate = new ArrayList<>();
    public int position;
    @Nullable
    public OptionsPickerView<TimeSelectResponseBean> mTimeOptionsPickerView;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final SubtitleListDialog newInstance(@Nullable List<SubtitleItemResponseBean> list) {
            // The list is kept in the arguments, so a dialog the system re-creates still has it.
            Bundle args = new Bundle();
            args.putSerializable("data", list == null ? null : new ArrayList<>(list));
            SubtitleListDialog dialog = new SubtitleListDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setData((List<SubtitleItemResponseBean>) requireArguments().getSerializable("data"));
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return SubtitleListDialog.onDialogKey(dialogInterface, i, keyEvent);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(48);
        }
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        return dialog;
    }

    // Swallows the back key so the dialog is only closed through its own buttons
    public static final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == 4 && event.getAction() == 0;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setBinding(DialogSubtitleListBinding.inflate(inflater, container, false));
        getBinding().getRoot().setLayoutParams(new ViewGroup.LayoutParams(-1, ScreenUtils.getScreenHeight(getActivity()) / 2));
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        this.mSubtitleViewModel = ViewModelProviders.of(activity).get(SubtitleViewModel.class);
        initViews();
    }

    @NotNull
    public final SubtitleListAdapter getMAdapter() {
        return this.mAdapter;
    }

    @Nullable
    public final List<SubtitleItemResponseBean> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<SubtitleItemResponseBean> list) {
        this.data = list;
    }

    @Nullable
    public final SubtitleViewModel getMSubtitleViewModel() {
        return this.mSubtitleViewModel;
    }

    public final void setMSubtitleViewModel(@Nullable SubtitleViewModel subtitleViewModel) {
        this.mSubtitleViewModel = subtitleViewModel;
    }

    public final void initViews() {
        getBinding().subtitleList.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(getActivity(), 4.0f), ScreenUtils.dp2px(getActivity(), 1.0f), Color.parseColor("#F8F8F8")));
        getBinding().subtitleList.setAdapter(this.mAdapter);
        this.mAdapter.setNewData(this.data);
        this.mAdapter.setEmptyView(R.layout.layout_empty, getBinding().subtitleList);
        getBinding().cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubtitleListDialog.this.dismissAllowingStateLoss();
            }
        });
        getBinding().previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubtitleListDialog.onPreviewClick(SubtitleListDialog.this, view);
            }
        });
        getBinding().addSubtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubtitleListDialog.onAddSubtitleClick(SubtitleListDialog.this, view);
            }
        });
        initTimerData();
        initTimer();
        initAdapter();
    }

    public static final void onPreviewClick(SubtitleListDialog dialog, View view) {
        List<SubtitleItemResponseBean> data = dialog.mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        SubtitleViewModel subtitleViewModel = dialog.mSubtitleViewModel;
        if (subtitleViewModel != null) {
            MutableLiveData<List<SubtitleItemResponseBean>> liveData = subtitleViewModel.getSubtitleList();
            if (liveData != null) {
                liveData.setValue(data);
            }
        }
        dialog.dismiss();
    }

    public static final void onAddSubtitleClick(SubtitleListDialog dialog, View view) {
        List<SubtitleItemResponseBean> data = dialog.mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        SubtitleItemResponseBean itemBean = CollectionsKt.lastOrNull(data);
        SubtitleItemResponseBean tempItem = new SubtitleItemResponseBean();
        if (itemBean != null) {
            // The new subtitle starts where the last one ends and lasts one second
            tempItem.setStartTimeUs(String.valueOf(itemBean.getEndTimeUs()));
            tempItem.setEndTimeUs(TimeFormatter.msToTimeString(TimeFormatter.timeStringToMs(itemBean.getEndTimeUs(), "HH:mm:ss") + 1000, "HH:mm:ss"));
            tempItem.setData(String.valueOf(itemBean.getData()));
        } else {
            tempItem.setStartTimeUs("00:00:00");
            tempItem.setEndTimeUs("00:00:01");
            tempItem.setData(dialog.getResources().getString(R.string.subtitle_default_text));
        }
        dialog.mAdapter.addData(tempItem);
    }

    public final void initAdapter() {
        getBinding().subtitleList.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @Nullable View view, int it) {
                Integer id = view != null ? Integer.valueOf(view.getId()) : null;
                SubtitleListDialog.this.position = it;
                if (id != null && id.intValue() == R.id.C6) {
                    SubtitleListDialog.this.start = true;
                    OptionsPickerView pickerView = SubtitleListDialog.this.mTimeOptionsPickerView;
                    if (pickerView != null) {
                        pickerView.show();
                        return;
                    }
                    return;
                }
                if (id != null && id.intValue() == R.id.B) {
                    SubtitleListDialog.this.start = false;
                    OptionsPickerView pickerView2 = SubtitleListDialog.this.mTimeOptionsPickerView;
                    if (pickerView2 != null) {
                        pickerView2.show();
                        return;
                    }
                    return;
                }
                if (id != null && id.intValue() == R.id.J2) {
                    String data = SubtitleListDialog.this.getMAdapter().getData().get(it).getData();
                    if (Intrinsics.areEqual(data, SubtitleListDialog.this.getResources().getString(R.string.subtitle_default_text))) {
                        data = "";
                    }
                    EditSubtitleDialog.Companion.newInstance(data, SubtitleListDialog.this).show(SubtitleListDialog.this.getChildFragmentManager(), "mEditSubtitleDialog");
                }
            }

            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
            }

            @Override
            public void onItemLongClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                SubtitleListDialog.this.removeItemDialog(position, view);
            }

            @Override
            public void onItemChildLongClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
            }
        });
    }

    public final void initTimer() {
        OptionsPickerView<TimeSelectResponseBean> pickerBuilder = new OptionsPickerBuilder(getActivity(), this).setLayoutRes(R.layout.r2, this).isDialog(true).setItemVisibleCount(7).setOutSideCancelable(false).build();
        this.mTimeOptionsPickerView = pickerBuilder;
        if (pickerBuilder != null) {
            pickerBuilder.setNPicker(this.mHoursDate, this.mMinsDate, this.mSecondsDate);
        }
    }

    public final void initTimerData() {
        int i = 0;
        do {
            int index = i;
            i++;
            TimeSelectResponseBean bean = new TimeSelectResponseBean();
            bean.setId(index);
            if (index < 10) {
                bean.setCardNo("0" + index);
            } else {
                bean.setCardNo(String.valueOf(index));
            }
            this.mMinsDate.add(bean);
            this.mSecondsDate.add(bean);
        } while (i < 60);
        this.mHoursDate.add(new TimeSelectResponseBean(0, "00"));
    }

    public final void removeItemDialog(final int position, View v) {
        RemoveItemSubtitleDialog.Companion removeCompanion = RemoveItemSubtitleDialog.companion;
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        BasePopupWindow basePopupWindow = removeCompanion.newInstance(activity, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubtitleListDialog.onRemoveItemConfirmed(SubtitleListDialog.this, position, view);
            }
        });
        basePopupWindow.setPopupGravity(48);
        basePopupWindow.showPopupWindow(v);
    }

    public static final void onRemoveItemConfirmed(SubtitleListDialog dialog, int position, View it) {
        dialog.mAdapter.remove(position);
    }

    @LayoutRes
    public final int getLayoutId() {
        return R.layout.q0;
    }

    @NotNull
    public final DialogSubtitleListBinding getBinding() {
        DialogSubtitleListBinding dialogSubtitleListBinding = this.binding;
        if (dialogSubtitleListBinding != null) {
            return dialogSubtitleListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull DialogSubtitleListBinding dialogSubtitleListBinding) {
        Intrinsics.checkNotNullParameter(dialogSubtitleListBinding, "<set-?>");
        this.binding = dialogSubtitleListBinding;
    }

    @Override
    public void onTextEdited(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        List<SubtitleItemResponseBean> data = this.mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        if (data.isEmpty()) {
            return;
        }
        SubtitleItemResponseBean bean = data.get(this.position);
        if (bean == null) {
            return;
        }
        bean.setData(text);
        this.mAdapter.notifyItemChanged(this.position, Integer.valueOf(SubtitleListAdapter.Companion.getDataPayload()));
    }

    @Override
    public void customLayout(@Nullable View v) {
        if (v != null) {
            TextView cancelView = (TextView) v.findViewById(R.id.X);
            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SubtitleListDialog.onPickerCancelClick(SubtitleListDialog.this, view);
                    }
                });
            }
        }
        if (v != null) {
            TextView finishView = (TextView) v.findViewById(R.id.l7);
            if (finishView != null) {
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SubtitleListDialog.onPickerConfirmClick(SubtitleListDialog.this, view);
                    }
                });
            }
        }
    }

    public static final void onPickerCancelClick(SubtitleListDialog dialog, View it) {
        BasePickerView basePickerView = dialog.mTimeOptionsPickerView;
        if (basePickerView != null) {
            basePickerView.dismiss();
        }
    }

    public static final void onPickerConfirmClick(SubtitleListDialog dialog, View it) {
        OptionsPickerView optionsPickerView = dialog.mTimeOptionsPickerView;
        if (optionsPickerView != null) {
            optionsPickerView.returnData();
        }
        BasePickerView basePickerView = dialog.mTimeOptionsPickerView;
        if (basePickerView != null) {
            basePickerView.dismiss();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, @Nullable View v) {
        List<SubtitleItemResponseBean> data = this.mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        if (data.isEmpty()) {
            return;
        }
        SubtitleItemResponseBean bean = data.get(this.position);
        if (bean == null) {
            return;
        }
        String time = this.mHoursDate.get(options1).getCardNo() + ":" + this.mMinsDate.get(options2).getCardNo() + ":" + this.mSecondsDate.get(options3).getCardNo();
        if (this.start) {
            bean.setStartTimeUs(time);
            this.mAdapter.notifyItemChanged(this.position, Integer.valueOf(SubtitleListAdapter.Companion.getStartTimePayload()));
        } else {
            bean.setEndTimeUs(time);
            this.mAdapter.notifyItemChanged(this.position, Integer.valueOf(SubtitleListAdapter.Companion.getEndTimePayload()));
        }
    }
}
