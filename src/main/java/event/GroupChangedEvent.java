package event;

import com.fenmedex.app.adapter.Group;

import util.EventBus;

/**
 * A room (group) was changed; action 2 means it was removed.
 */
public class GroupChangedEvent implements EventBus.Event {

    public final int action;
    public final Group group;

    public GroupChangedEvent(int action, Group group) {
        this.action = action;
        this.group = group;
    }

    public int getAction() {
        return action;
    }

    public Group getGroup() {
        return group;
    }
}
