/*
 * Singleton event bus: post pushes an event to every current subscriber, and subscribe filters
 * events by class. Subscriptions are grouped per owner object, so unregister can dispose them all
 * at once.
 */
package com.drarevan.loannote.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线，订阅按持有者登记，unregister 时一起取消
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * toSerialized makes onNext safe to call from several threads; a PublishSubject does not
     * replay, so an event posted before a subscription exists is lost.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * A plain HashMap, so addSubscription and unregister should run on one thread; owners stay
     * strongly referenced until unregister.
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer) {
        // ofType also passes instances of subclasses of eventType.
        return bus.ofType(eventType).subscribe(consumer);
    }

    public void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable composite = subscriptions.get(owner);
        if (composite == null) {
            composite = new CompositeDisposable();
            subscriptions.put(owner, composite);
        }
        composite.add(disposable);
    }

    public void unregister(Object owner) {
        CompositeDisposable composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
