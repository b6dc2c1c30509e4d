/*
 * Shows the purchase screen. launch opens it from any Context, and getLayoutId names its layout.
 * onInitViews binds the already-present contentView so it can set fonts on the title, benefit,
 * description, price and purchase button, and it routes clicks on the close button to onClick,
 * which closes the screen.
 */
package com.brinotia.solvadex.purchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.FontTimeUtil;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityPurchaseBinding;

/**
 * 功能/目的：购买界面。
 */
public class PurchaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 功能/目的：启动购买页面。
     *
     * @param context 用于启动页面的上下文。
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PurchaseActivity.class));
    }
    /**
     * 功能/目的：获取布局资源ID。
     * 输入：无
     * 返回：int：布局资源ID。
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    /**
     * 功能/目的：初始化视图，设置各文本的字体并绑定关闭按钮的点击事件。
     */
    @Override
    public void onInitViews() {
        super.onInitViews();

        // bind() wraps the existing contentView instead of inflating a new one, so contentView
        // must already hold the activity_purchase layout when this runs.
        ActivityPurchaseBinding binding = ActivityPurchaseBinding.bind(contentView);
        FontTimeUtil.setSecondaryFont(binding.titleText);
        FontTimeUtil.setPrimaryFont(binding.benefitText);
        FontTimeUtil.setPrimaryFont(binding.descriptionText);
        FontTimeUtil.setPrimaryFont(binding.priceText);
        FontTimeUtil.setTertiaryFont(binding.purchaseButton);
        binding.closeButton.setOnClickListener(this);
    }

    /**
     * 功能/目的：点击关闭按钮时结束页面。
     *
     * @param view 被点击的视图。
     */
    @Override
    public void onClick(View view) {
        // Only the close button has this activity as its listener, so any other id falls through
        // the switch and nothing happens.
        switch (view.getId()) {
            case R.id.close_button:
                finish();
                break;
        }
    }
}
