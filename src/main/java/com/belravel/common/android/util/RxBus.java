package com.belravel.common.android.util;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: posted events reach every subscriber registered for their class.
 */
public class RxBus {
	private static RxBus instance;

	private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

	public static synchronized RxBus getInstance() {
		if (instance == null) instance = new RxBus();
		return instance;
	}

	public void post(Object event) {
		bus.onNext(event);
	}

	/** Calls the action with each event of that class posted from now on, on the posting thread. */
	public <T> Subscription register(Class<T> eventClass, Action1<T> action) {
		return bus.ofType(eventClass).subscribe(action);
	}
}
