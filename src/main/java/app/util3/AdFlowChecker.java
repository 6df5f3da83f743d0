/*
 * Decides whether ads may be shown. It reads the first stored app config row from the local
 * database and checks that row's ad-control flow list for either the entry "all" or the current
 * package tag. Any missing link in that chain yields false: no database, no DAO, no rows, no
 * ad-control object, or an empty list. The class is used through the single INSTANCE.
 */
package app.util3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.bean.ADControlInfo;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.db.AppDataBase;

import java.util.List;

import dao.AppConfigDao;

/**
 * 判断当前标识是否在广告流控列表中
 */
@StabilityInferred(parameters = 1)
public final class AdFlowChecker {

    public static final AdFlowChecker INSTANCE = new AdFlowChecker();

    private AdFlowChecker() {

    }

    public final boolean isAdAllowed() {
        MYApplication application = MYApplication.getInstance();
        AppDataBase appDataBase = application.getDatabase();
        if (appDataBase == null) {
            return false;
        }

        AppConfigDao appConfigDao = appDataBase.getOpenAppInfoDao();
        if (appConfigDao == null) {
            return false;
        }

        AppConfigResponseBean[] beans = appConfigDao.getAll();
        if (beans == null || beans.length == 0) {
            return false;
        }

        // Only the first stored row is consulted; any further rows are ignored.
        AppConfigResponseBean data = beans[0];

        // 从 data.getAdControl() 获取广告控制配置
        ADControlInfo adControlInfo = data.getAdControl();
        if (adControlInfo == null) {
            return false;
        }

        // 获取广告流控列表
        List<String> flowList = adControlInfo.getFlow();

        if (flowList == null || flowList.isEmpty()) {
            return false;
        }

        // 获取当前包标识
        String currentPackageTag = TestModeHelper.getPackageTag();

        // "all" matches every package; otherwise the tag must match a list entry exactly. For
        // example, a flow of ["all"] gives true, while ["x"] with tag "y" gives false.
        if (flowList.contains("all") || flowList.contains(currentPackageTag)) {
            return true;
        }

        return false;
    }

}
