package event;

import com.fenmedex.app.adapter.Group;

import util.EventBus;

/**
 * A room (group) was changed; type 2 means it was removed.
 */
public class GroupRemovedEvent implements EventBus.Event {

    public final int type;
    public final Group group;

    public GroupRemovedEvent(int type, Group group) {
        this.type = type;
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public Group getGroup() {
        return group;
    }
}
