package guide;

/**
 * Guide tip for a password field.
 */
public class PasswordGuideComponent extends TipComponent {
    public PasswordGuideComponent() {
        super("在这里输入密码");
    }
}
