// Stand-in for the server's plug-in manager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private static class Handler {
		private final Listener listener;
		private final Method method;

		private Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
		}
	}

	/** Kept in priority order, LOWEST first. */
	private final List<Handler> handlers = new ArrayList<Handler>();

	/** Every public method marked @EventHandler that takes one event handles that event. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				this.handlers.add(new Handler(listener, method));
			}
		}
		this.handlers.sort(Comparator.comparing(handler -> handler.method.getAnnotation(EventHandler.class).priority()));
	}

	/** Runs the event's handlers; a handler's failure is thrown on to the caller. */
	public void callEvent(Event event) {
		for (Handler handler : this.handlers) {
			// Unlike Bukkit, ignoreCancelled is not honoured; cancelled events still reach every
			// handler.
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), ex);
				}
			}
		}
	}
}
