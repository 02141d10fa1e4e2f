/*
 * Runs three password requests against the REST API, account recovery by email, password
 * confirmation and password change, each as a suspending call that switches to the IO dispatcher
 * and resolves to true only when the server answers successfully with a result of true. Recovery
 * and confirmation bodies are local task classes defined inside their methods, while the change
 * body lives in ChangePasswordTask; all three reach the shared RestClient through
 * _access$getRestClient, which builds it lazily on first use and reuses it afterwards.
 */
package unnamed;

import io.cynolin.android.app.api.client.RestClient;
import io.cynolin.android.app.model.dto.DefaultResponseDTO;
import io.cynolin.android.app.model.dto.PasswordConfirmRequestDTO;
import io.cynolin.android.app.model.dto.PasswordRecoverRequestDTO;
import io.cynolin.android.app.services.RestClientService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class PasswordManager {
    public final RestClientService restClientService;
    /**
     * Holds the RestClient behind a Kotlin Lazy; read it only through _access$getRestClient, which
     * casts the value.
     */
    public final Lazy restClientLazy;

    public Object recoverAccount(String email, Continuation<? super Boolean> completion) {
        final class RecoverAccountTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public RecoverAccountTask(String value, Continuation<? super RecoverAccountTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation create(Object value, Continuation<?> completion) {
                // Each run gets a fresh task that captures the method's email.
                return new RecoverAccountTask(email, (Continuation) completion);
            }

            public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
                return ((RecoverAccountTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows a failure handed in on resumption; the body never suspends.
                ResultKt.throwOnFailure(result);
                boolean res = false;
                try {
                    // execute() blocks until the reply arrives, which is why this runs under the
                    // IO dispatcher.
                    Response<DefaultResponseDTO> response = PasswordManager._access$getRestClient(PasswordManager.this)
                            .recoverAccount(new PasswordRecoverRequestDTO(email)).execute();
                    if (response.isSuccessful()) {
                        DefaultResponseDTO dto = response.body();
                        if (dto != null) {
                            res = dto.getResult();
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // The unread error body is closed so its connection is released.
                        if (errorBody != null) {
                            errorBody.close();
                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed and turned into false rather than reaching the
                    // caller.
                    e.printStackTrace();
                }
                return res;
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                return invoke((CoroutineScope) scope, (Continuation) completion);
            }
        }
        // withContext suspends the caller until the task finishes on an IO thread, then resumes it
        // with the Boolean; a null completion is passed since the instance only serves as a
        // template for create.
        return BuildersKt.withContext(
                Dispatchers.getIO(),
                new RecoverAccountTask(email, null),
                completion
        );
    }

    /**
     * Same flow as recoverAccount, sending the password in a confirm request instead of the email.
     */
    public Object confirmPassword(String password, Continuation<? super Boolean> completion) {
        final class ConfirmPasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public ConfirmPasswordTask(String value, Continuation<? super ConfirmPasswordTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation create(Object value, Continuation<?> completion) {
                return new ConfirmPasswordTask(password, (Continuation) completion);
            }

            public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
                return ((ConfirmPasswordTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                boolean res = false;
                try {
                    Response<DefaultResponseDTO> response = PasswordManager._access$getRestClient(PasswordManager.this)
                            .confirmPassword(new PasswordConfirmRequestDTO(password)).execute();
                    if (response.isSuccessful()) {
                        DefaultResponseDTO dto = response.body();
                        if (dto != null) {
                            res = dto.getResult();
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            errorBody.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return res;
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                return invoke((CoroutineScope) scope, (Continuation) completion);
            }
        }
        return BuildersKt.withContext(
                Dispatchers.getIO(),
                new ConfirmPasswordTask(password, null),
                completion
        );
    }

    /**
     * Same IO-dispatched flow, with the request built in ChangePasswordTask from both passwords.
     */
    public Object changePassword(String oldPassword, String newPassword, Continuation<? super Boolean> completion) {
        return BuildersKt.withContext(
                Dispatchers.getIO(),
                new ChangePasswordTask(this, oldPassword, newPassword, null),
                completion
        );
    }

    public PasswordManager(RestClientService restClientService) {
        super();
        this.restClientService = restClientService;
        // The rest client is created lazily on first use.
        SwitchProvider initializer = new SwitchProvider(this, 5);
        // LazyKt.lazy without a mode is synchronized, so concurrent first calls from IO threads
        // still get one shared client.
        this.restClientLazy = LazyKt.lazy(initializer);
    }

    /**
     * Static accessor used by the task classes; the first call triggers the lazy initializer.
     */
    public static final RestClient _access$getRestClient(PasswordManager manager) {
        return (RestClient) manager.restClientLazy.getValue();
    }
}
