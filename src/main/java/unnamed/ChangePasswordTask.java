/*
 * Coroutine body that asks the server to change the password from oldPassword to newPassword and
 * yields true only when the server replies successfully with a body whose result is true. create
 * copies the manager and both passwords into a fresh instance, and invoke runs that instance's
 * body at once; PasswordManager.changePassword runs it on the IO dispatcher.
 */
package unnamed;

import io.cynolin.android.app.model.dto.DefaultResponseDTO;
import io.cynolin.android.app.model.dto.PasswordChangeRequestDTO;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ChangePasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordManager manager;
    public final String oldPassword;
    public final String newPassword;

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ChangePasswordTask(this.manager, this.oldPassword, this.newPassword, (Continuation) completion);
    }

    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> completion) {
        return ((ChangePasswordTask) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in; normally the argument is Unit because the body never
        // suspends.
        ResultKt.throwOnFailure(result);
        boolean res = false;

        try {
            // execute() blocks the current thread until the reply arrives, which is why the caller
            // moves this onto an IO thread.
            Response<DefaultResponseDTO> response = PasswordManager._access$getRestClient(this.manager).changePassword(new PasswordChangeRequestDTO(this.oldPassword, this.newPassword)).execute();
            if (response.isSuccessful()) {
                DefaultResponseDTO dto = response.body();
                if (dto != null) {
                    res = dto.getResult();
                }
            } else {
                // The error body is never read, but closing it frees the underlying connection.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    errorBody.close();
                }
            }
        } catch (Exception e) {
            // Network and parsing errors are printed and swallowed, so the caller only sees false.
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return invoke((CoroutineScope) scope, (Continuation) completion);
    }

    public ChangePasswordTask(PasswordManager passwordManager, String oldPassword, String newPassword, Continuation<? super ChangePasswordTask> completion) {
        super(2, (Continuation) completion);
        this.manager = passwordManager;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
