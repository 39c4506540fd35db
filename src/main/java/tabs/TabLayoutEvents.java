package tabs;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.core.Observable;

/**
 * Tab selections of a TabLayout as a stream: on subscribe the tab selected now (if any), then
 * every tab the user selects or selects again. Unselections are not reported, so each event's
 * tab() is the tab now selected.
 */
public final class TabLayoutEvents {

    private TabLayoutEvents() {
    }

    /** One selection. */
    public static final class SelectionEvent {

        private final TabLayout view;

        private final TabLayout.Tab tab;

        private final boolean reselected;

        public SelectionEvent(TabLayout view, TabLayout.Tab tab, boolean reselected) {
            this.view = view;
            this.tab = tab;
            this.reselected = reselected;
        }

        public TabLayout view() {
            return view;
        }

        public TabLayout.Tab tab() {
            return tab;
        }

        public TabLayout.Tab getTab() {
            return tab;
        }

        /** True when the tab was already the selected one. */
        public boolean isReselected() {
            return reselected;
        }
    }

    public static Observable<SelectionEvent> selectionEvents(TabLayout tabLayout) {
        return Observable.create(emitter -> {
            TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    emitter.onNext(new SelectionEvent(tabLayout, tab, false));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    emitter.onNext(new SelectionEvent(tabLayout, tab, true));
                }
            };
            emitter.setCancellable(() -> tabLayout.removeOnTabSelectedListener(listener));
            tabLayout.addOnTabSelectedListener(listener);
            int index = tabLayout.getSelectedTabPosition();
            if (index != -1) {
                TabLayout.Tab selected = tabLayout.getTabAt(index);
                if (selected != null) {
                    emitter.onNext(new SelectionEvent(tabLayout, selected, false));
                }
            }
        });
    }
}
