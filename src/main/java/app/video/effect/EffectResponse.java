package app.video.effect;

import com.brinotia.solvadex.repository.EffectBean;

import java.util.List;

/**
 * name : EffectResponse
 * description : 特效项列表的数据容器
 * usage : 由 {@link EffectPanelHelper} 按分类筛选特效时使用
 */
public class EffectResponse {
    public List<EffectBean> effects;

    /**
     * name : getEffects
     * description : 获取特效项列表
     *
     * @return List<EffectBean> 特效项列表
     */
    public List<EffectBean> getEffects() {
        return effects;
    }
}
