/*
 * Stand-in for RxHttp's ObservableCall (not served by any registry): runs the call on the io
 * scheduler when subscribed and parses the response. Java, so that its element type may be nullable
 * for the extension functions of the app's rxhttp/RxHttpExtension.kt.
 */
package rxhttp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rxhttp.wrapper.BodyParamFactory;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public class ObservableCall<T> extends Observable<T> {
    private final CallFactory factory;
    private final Parser<T> parser;
    private boolean resultOnMain;

    public ObservableCall(CallFactory factory, Parser<T> parser) {
        this.factory = factory;
        this.parser = parser;
    }

    /** Download progress, or upload progress of a form, delivered on the main thread, as the result then is. */
    public ObservableCall<T> onMainProgress(Function1<Progress, Unit> listener) {
        resultOnMain = true;
        Function1<Progress, Unit> onMain = p -> {
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.invoke(p));
            return Unit.INSTANCE;
        };
        if (parser instanceof DownloadParser) ((DownloadParser) parser).setListener(onMain);
        else if (factory instanceof BodyParamFactory) ((BodyParamFactory) factory).setUploadListener(onMain);
        return this;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable<T> call = Observable.fromCallable(() -> parser.onParse(factory.newCall().execute())).subscribeOn(Schedulers.io());
        (resultOnMain ? call.observeOn(AndroidSchedulers.mainThread()) : call).subscribe(observer);
    }
}
