package dtv.util.temp;

import dtv.pos.iframework.IModeController;
import dtv.pos.ui.UIResponsivenessMgr;
import dtv.ui.context.ContextManager;
import dtv.ui.touch.GlassPaneSwipeSource;
import dtv.ui.touch.SwipeFactory;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

/**
 * Fills the <code>@Inject</code> fields of objects that are not made by the injector, from the
 * program's one injector. It hands out one swipe factory (named "swipeFactory"), one glass-pane
 * swipe source (named "glassPaneSwipeSource"), one mode controller and one UI responsiveness
 * manager.
 */
public final class InjectionHammer {

    private static final Injector INJECTOR = Guice.createInjector(new AbstractModule() {
        @Override
        protected void configure() {
            bind(SwipeFactory.class).annotatedWith(Names.named("swipeFactory")).to(SwipeFactory.class).in(Singleton.class);
            bind(SwipeFactory.class).annotatedWith(Names.named("glassPaneSwipeSource")).to(GlassPaneSwipeSource.class)
                .in(Singleton.class);
            bind(IModeController.class).to(ModeController.class).in(Singleton.class);
            bind(UIResponsivenessMgr.class).in(Singleton.class);
        }
    });

    private InjectionHammer() {
    }

    /**
     * Injects the <code>@Inject</code> fields and methods of the object, those its superclasses
     * declare included.
     *
     * @param argObject the object to fill
     */
    public static void forceAtInjectProcessing(Object argObject) {
        INJECTOR.injectMembers(argObject);
    }

    /**
     * The mode controller of the program; it holds the one context manager.
     */
    static final class ModeController implements IModeController {
        private final ContextManager contextManager_ = new ContextManager();

        @Override
        public ContextManager getContextManager() {
            return contextManager_;
        }
    }
}
