package app.video.effect;

import java.util.List;

/**
 * name : EffectResponse
 * description : 特效项列表的数据容器
 * usage : 由 {@link EffectPanelHelper} 按分类筛选特效时使用
 */
public class EffectResponse {
    public List<EffectItem> effects;

    /**
     * name : getEffects
     * description : 获取特效项列表
     *
     * @return List<EffectItem> 特效项列表
     */
    public List<EffectItem> getEffects() {
        return effects;
    }
}
