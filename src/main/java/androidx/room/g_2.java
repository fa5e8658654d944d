package androidx.room;

import com.elritix.common.transform.RxStore;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Source of RxStore.createFlowable: emits now and on every invalidation of the key. */
public final class g_2 implements FlowableOnSubscribe<Object> {
    public final String key;

    public g_2(String key) {
        this.key = key;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        RxStore.INSTANCE.trackInvalidation(key, emitter);
    }
}
