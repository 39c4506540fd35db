package activity;

/**
 * The toolbar screen base under the name these screens extend (see ToolbarActivity); they read
 * their arguments from the intent's extras.
 */
public abstract class BaseArgumentActivity extends ToolbarActivity {
}
