package app.framework.common.ui.rewards.dialog;

import app.ad.config.AdConfig;

import kotlin.m_2;

import pb.l_2;

/**
 * Only ad is required: the model throws when added without it.
 */
public interface MissionAdItemModelBuilder {
    MissionAdItemModelBuilder withId(CharSequence key);

    MissionAdItemModelBuilder ad(AdConfig ad);

    MissionAdItemModelBuilder withAdClickListener(l_2<? super AdConfig, m_2> listener);
}
