package app.framework.common.ui.main
