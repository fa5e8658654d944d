package app.framework.common.ui.ranking.epoxy_models

// The builder types the ranking Epoxy models implement and return from their setters.

interface BookRankingNewItemModelBuilder
interface BookRankingTitleItemModelBuilder
interface RankingEmptyItemModelBuilder
