package event;

import com.fenmedex.app.adapter.Group;

/**
 * Posted by the room manager; listeners of GroupChangedEvent receive it.
 */
public class GroupEvent extends GroupChangedEvent {

    public GroupEvent(int action, Group group) {
        super(action, group);
    }
}
