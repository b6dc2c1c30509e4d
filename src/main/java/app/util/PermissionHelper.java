package app.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinotia.solvadex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import static solvadex.editor.EditorStrings.resolveText;

/**
 * 运行时权限处理助手（支持传入多个权限）
 */
public class PermissionHelper {


    /**
     * 请求权限
     *
     * @param activity    Activity
     * @param permissions 请求的权限
     */
    public static void requestPermissions(BaseActivity activity, String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    //弹出对话框引导用户去设置
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(resolveText("")
                            + permission + resolveText(""))
                            .setPositiveButton(resolveText(""), (dialog, which) -> {
                                Intent intent = new Intent();
                                String scheme=resolveText("");
                                intent.setAction(resolveText(""));
                                Uri uri = Uri.fromParts(scheme, activity.getPackageName(), null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            })
                            .setNegativeButton(resolveText(""), (dialog, which) -> dialog.dismiss());
                    builder.create().show();
                    return;
                } else {
                    //申请该权限
                    permissionList.add(permission);
                }
            }
        }
        if (permissionList.size() == 0) {
            //执行操作
            activity.onPermissionsGranted();
        } else {
            //申请权限
            String[] permiss = new String[permissionList.size()];
            String[] listArrays = permissionList.toArray(permiss);
            activity.getPermissionLauncher().launch(listArrays);
        }

    }




}
