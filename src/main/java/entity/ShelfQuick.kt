package entity

/**
 * A shelf quick-entry popup; the same thing as the app's [app.model.PopupAct].
 */
typealias ShelfQuick = app.model.PopupAct
