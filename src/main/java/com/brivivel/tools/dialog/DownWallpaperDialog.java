package com.brivivel.tools.dialog;

import ah.DefaultConstructorMarker;
import ah.Intrinsics;
import ah.SourceDebugExtension;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import cg.Metadata;
import cg.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.ShareAppInfo;
import com.brivivel.tools.databinding.DialogShareBinding;
import com.brivivel.tools.ui.adapter.ShareAdapter;

import eg.h0_2;

import fc.OnShareListener;

import java.util.ArrayList;
import java.util.List;

import ti.NotNull;
import ti.Nullable;

import app.util3.CommonUtils;

@Metadata(d1 = {"\u0000L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0006\b\u0007\u0018\u0000 *2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001*B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\b\u0010$\u001a\u00020%H\u0014J\b\u0010&\u001a\u00020%H\u0002J\b\u0010'\u001a\u00020%H\u0002J\b\u0010(\u001a\u00020\u0013H\u0016J\b\u0010)\u001a\u00020\u0013H\u0016R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\r\u0012\t\u0012\u00070\r\u00a2\u0006\u0002\b\u000e0\f\u00a2\u0006\n\n\u0002\u0010\u0011\u001a\u0004\b\u000f\u0010\u0010R\u0019\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00130\f\u00a2\u0006\n\n\u0002\u0010\u0016\u001a\u0004\b\u0014\u0010\u0015R\u0019\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\r0\f\u00a2\u0006\n\n\u0002\u0010\u0011\u001a\u0004\b\u0018\u0010\u0010R\u0017\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001a\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001c\u0010\u001dR\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u001fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#\u00a8\u0006+"}, d2 = {"Lcom/brivivel/tools/dialog/DownWallpaperDialog;", "Lcom/easy/exoplayer/base/BaseDialog;", "Lcom/brivivel/tools/databinding/DialogShareBinding;", "<init>", "()V", "mAdapter", "Lcom/brivivel/tools/ui/adapter/ShareAdapter;", "getMAdapter", "()Lcom/brivivel/tools/ui/adapter/ShareAdapter;", "setMAdapter", "(Lcom/brivivel/tools/ui/adapter/ShareAdapter;)V", "names", "", "", "Lkotlin/jvm/internal/EnhancedNullability;", "getNames", "()[Ljava/lang/String;", "[Ljava/lang/String;", "icons", "", "getIcons", "()[Ljava/lang/Integer;", "[Ljava/lang/Integer;", "links", "getLinks", "data", "", "Lcom/brivivel/tools/bean/ShareAppInfo;", "getData", "()Ljava/util/List;", "listener", "Lcom/brivivel/tools/dialog/OnShareListener;", "getListener", "()Lcom/brivivel/tools/dialog/OnShareListener;", "setListener", "(Lcom/brivivel/tools/dialog/OnShareListener;)V", "onInitFastData", "", "initRV", "onInitData", "getDialogWidth", "getGravity", "Companion", "app_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDownWallpaperDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DownWallpaperDialog.kt\ncom/mvideo/tools/dialog/DownWallpaperDialog\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,65:1\n13467#2,3:66\n*S KotlinDebug\n*F\n+ 1 DownWallpaperDialog.kt\ncom/mvideo/tools/dialog/DownWallpaperDialog\n*L\n51#1:66,3\n*E\n"})
public final class DownWallpaperDialog extends BaseDialog<DialogShareBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public OnShareListener listener;
    @Nullable
    public ShareAdapter mAdapter;
    @NotNull
    public final String[] names = {CommonUtils.getAppContext().getString(R.string.z5), CommonUtils.getAppContext().getString(R.string.g1)};
    @NotNull
    public final Integer[] icons = {Integer.valueOf(R.drawable.g0), Integer.valueOf(R.drawable.L)};
    @NotNull
    public final String[] links = {"com.tencent.mm", "com.tencent.mobileqq"};
    @NotNull
    public final List<ShareAppInfo> data = new ArrayList();

    public static final Unit dismissAfterShare(DownWallpaperDialog downWallpaperDialog) {
        downWallpaperDialog.dismiss();
        return Unit.a;
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public int getDialogWidth() {
        // match parent
        return -1;
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public int getGravity() {
        // bottom
        return 80;
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public void onInitFastData() {
        initRV();
        onInitData();
    }

    @NotNull
    public final List<ShareAppInfo> getData() {
        return this.data;
    }

    @NotNull
    public final Integer[] getIcons() {
        return this.icons;
    }

    @NotNull
    public final String[] getLinks() {
        return this.links;
    }

    @Nullable
    public final OnShareListener getListener() {
        return this.listener;
    }

    @Nullable
    public final ShareAdapter getMAdapter() {
        return this.mAdapter;
    }

    @NotNull
    public final String[] getNames() {
        return this.names;
    }

    public final void initRV() {
        this.mAdapter = new ShareAdapter(this.listener, () -> dismissAfterShare(this));
        // horizontal list, one page per item
        ((DialogShareBinding) getBinding()).shareListView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        ((DialogShareBinding) getBinding()).shareListView.setAdapter(this.mAdapter);
        new PagerSnapHelper().attachToRecyclerView(((DialogShareBinding) getBinding()).shareListView);
    }

    public final void onInitData() {
        ShareAppInfo bean;
        String[] names = this.names;
        int nextIndex = 0;
        for (String name : names) {
            int index = nextIndex;
            nextIndex++;
            Intrinsics.m(name);
            String appLink = this.links[index];
            Intrinsics.o(appLink, "get(...)");
            bean = new ShareAppInfo(name, this.icons[index].intValue(), appLink);
            this.data.add(bean);
        }
        BaseQuickAdapter shareAdapter = this.mAdapter;
        if (shareAdapter != null) {
            shareAdapter.setNewData(h0_2.S(new List[]{this.data}));
        }
    }

    public final void setListener(@Nullable OnShareListener onShareListener) {
        this.listener = onShareListener;
    }

    public final void setMAdapter(@Nullable ShareAdapter shareAdapter) {
        this.mAdapter = shareAdapter;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final DownWallpaperDialog newInstance(@Nullable OnShareListener listener) {
            DownWallpaperDialog dialog = new DownWallpaperDialog();
            dialog.setListener(listener);
            return dialog;
        }
    }
}
