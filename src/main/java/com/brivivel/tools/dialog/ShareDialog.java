package com.brivivel.tools.dialog;

import kotlin.jvm.internal.SourceDebugExtension;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.Metadata;
import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.ShareAppInfo;
import com.brivivel.tools.databinding.DialogShareBinding;
import com.brivivel.tools.ui.adapter.ShareAdapter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0006\b\u0007\u0018\0 )2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001)B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\b\u0010#\u001a\u00020$H\u0014J\b\u0010%\u001a\u00020$H\u0002J\b\u0010&\u001a\u00020$H\u0002J\b\u0010'\u001a\u00020\u0012H\u0016J\b\u0010(\u001a\u00020\u0012H\u0016R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u0019\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f\u00a2\u0006\n\n\u0002\u0010\u0010\u001a\u0004\b\u000e\u0010\u000fR\u0019\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00120\f\u00a2\u0006\n\n\u0002\u0010\u0015\u001a\u0004\b\u0013\u0010\u0014R\u0019\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\r0\f\u00a2\u0006\n\n\u0002\u0010\u0010\u001a\u0004\b\u0017\u0010\u000fR\u0017\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0019\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001cR\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u001eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"\u00a8\u0006*"}, d2 = {"Lcom/brivivel/tools/dialog/ShareDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogShareBinding;", "<init>", "()V", "mAdapter", "Lcom/brivivel/tools/ui/adapter/ShareAdapter;", "getMAdapter", "()Lcom/brivivel/tools/ui/adapter/ShareAdapter;", "setMAdapter", "(Lcom/brivivel/tools/ui/adapter/ShareAdapter;)V", "names", "", "", "getNames", "()[Ljava/lang/String;", "[Ljava/lang/String;", "icons", "", "getIcons", "()[Ljava/lang/Integer;", "[Ljava/lang/Integer;", "links", "getLinks", "data", "", "Lcom/brivivel/tools/bean/ShareAppInfo;", "getData", "()Ljava/util/List;", "listener", "Lcom/brivivel/tools/dialog/OnShareListener;", "getListener", "()Lcom/brivivel/tools/dialog/OnShareListener;", "setListener", "(Lcom/brivivel/tools/dialog/OnShareListener;)V", "onInitFastData", "", "initRV", "onInitData", "getDialogWidth", "getGravity", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@SourceDebugExtension("SMAP\nShareDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ShareDialog.kt\ncom/mvideo/tools/dialog/ShareDialog\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,76:1\n13467#2,3:77\n*S KotlinDebug\n*F\n+ 1 ShareDialog.kt\ncom/mvideo/tools/dialog/ShareDialog\n*L\n62#1:77,3\n*E\n")
@StabilityInferred(parameters = 0)
public final class ShareDialog extends BaseDialog<DialogShareBinding> {
    public static final int $stable = 8;
    @Nullable
    public OnShareListener listener;
    @Nullable
    public ShareAdapter mAdapter;
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final String[] names = {"\u5fae\u4fe1", "QQ", "\u6296\u97f3", "\u5feb\u624b", "\u5fae\u89c6", "\u5fae\u535a"};
    @NotNull
    public final Integer[] icons = {R.drawable.ic_share_wechat, R.drawable.ic_share_qq, R.drawable.ic_share_douyin,
            R.drawable.ic_share_kuaishou, R.drawable.ic_share_weishi, R.drawable.ic_share_weibo};
    @NotNull
    public final String[] links = {"com.tencent.mm", "com.tencent.mobileqq", "com.ss.android.ugc.aweme",
            "com.smile.gifmaker", "com.tencent.weishi", "com.sina.weibo"};
    @NotNull
    public final List<ShareAppInfo> data = new ArrayList<>();
    
    public ShareDialog() {
        super();
    }
    
    @Override
    public int getDialogWidth() {
        return -1;
    }
    
    @Override
    public int getGravity() {
        return 80;
    }
    
    @Override
    public void onInitFastData() {
        initRV();
        onInitData();
    }
    
    @NotNull
    public final List<ShareAppInfo> getData() {
        return data;
    }
    
    @NotNull
    public final Integer[] getIcons() {
        return icons;
    }
    
    @NotNull
    public final String[] getLinks() {
        return links;
    }
    
    @Nullable
    public final OnShareListener getListener() {
        return listener;
    }
    
    @Nullable
    public final ShareAdapter getMAdapter() {
        return mAdapter;
    }
    
    @NotNull
    public final String[] getNames() {
        return names;
    }
    
    public final void initRV() {
        mAdapter = new ShareAdapter(listener, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
        getBinding().shareListView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        getBinding().shareListView.setAdapter(mAdapter);
        new PagerSnapHelper().attachToRecyclerView(getBinding().shareListView);
    }
    
    public final void onInitData() {
        String[] names = this.names;
        int index = 0;
        for (String name : names) {
            int icon = icons[index];
            String link = links[index];
            ShareAppInfo info = new ShareAppInfo(name, icon, link);
            data.add(info);
            index++;
        }
        BaseQuickAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.setNewData(CollectionsKt.mutableListOf(new List[]{data}));
        }
    }
    
    public final void setListener(@Nullable OnShareListener listener) {
        this.listener = listener;
    }
    
    public final void setMAdapter(@Nullable ShareAdapter adapter) {
        this.mAdapter = adapter;
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @NotNull
        public final ShareDialog newInstance(@Nullable OnShareListener l) {
            ShareDialog dialog = new ShareDialog();
            dialog.setListener(l);
            return dialog;
        }
    }
}
