/*
 * Carries an effect response: a list of group names and a list of EffectBean entries.
 */
package com.brinotia.solvadex.repository;

import java.util.List;

/**
 * 功能/目的：承载特效分组接口返回数据。
 */
public class EffectResponse {

    public List<String> group;
    public List<EffectBean> data;
}
