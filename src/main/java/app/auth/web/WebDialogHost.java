package app.auth.web;

/**
 * The web page host that shows a page's JavaScript dialogs.
 */
public interface WebDialogHost {
}
