/*
 * Chained setters for the mission ad model; each one returns the builder. The shown implementation
 * requires ad to be set before the model is added.
 */
package app.framework.common.ui.rewards.dialog;

import app.model.AdConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface MissionAdItemModelBuilder {
    MissionAdItemModelBuilder withId(CharSequence key);

    MissionAdItemModelBuilder ad(AdConfig ad);

    MissionAdItemModelBuilder withAdClickListener(Function1<? super AdConfig, Unit> listener);
}
