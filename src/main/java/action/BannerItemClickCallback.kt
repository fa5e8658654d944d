package action

/** Told the chosen item id and the text typed with it. */
interface BannerItemClickCallback : (Int, String) -> Unit
