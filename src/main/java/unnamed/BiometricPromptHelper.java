/*
 * Builds the BiometricPrompt callback that passes prompt outcomes into a BiometricViewModel
 * reached through a ViewModelRef's Reference. Each callback reads the reference again and acts
 * only while the view model is still reachable and marked active, so events that arrive after that
 * are dropped. Errors go to onError unless the model is cancelled. Failures post TRUE to
 * failureEvent. Successes unwrap whichever crypto primitive the CryptoObject carries and post an
 * AuthResult with an authentication type to resultEvent, and each live-data field is created on
 * its first post.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricPromptHelper {

    /**
     * This class never assigns the field, so it stays null until set from outside.
     */
    public BiometricPrompt.AuthenticationCallback authCallback;
    @NonNull
    public final BiometricViewModel.ViewModelRef listener;

    public BiometricPromptHelper(@NonNull BiometricViewModel.ViewModelRef listener) {
        this.listener = listener;
    }

    public static final class CallbackFactory {
        @NonNull
        public static BiometricPrompt.AuthenticationCallback createCallback(@NonNull AuthOwner owner) {
            return new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(final int errorCode, final CharSequence errString) {
                    // The owner must really be a ViewModelRef or this cast throws
                    // ClassCastException, and every callback below repeats the same cast.
                    final Reference reference = ((BiometricViewModel.ViewModelRef) owner).reference;
                    // The reference is read again on each get(), so the model is looked up afresh
                    // for each test and for the onError call.
                    if (reference.get() != null && !((BiometricViewModel) reference.get()).cancelled
                            && ((BiometricViewModel) reference.get()).active) {
                        ((BiometricViewModel) reference.get()).onError(new AuthError(errorCode, errString));
                    }
                }

                // Help messages are ignored.
                @Override
                public void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {
                }

                @Override
                public void onAuthenticationFailed() {
                    final Reference reference = ((BiometricViewModel.ViewModelRef) owner).reference;
                    if (reference.get() != null && ((BiometricViewModel) reference.get()).active) {
                        final BiometricViewModel viewModel = (BiometricViewModel) reference.get();
                        // Created on the first failure, so later failures post to the same live
                        // data.
                        if (viewModel.failureEvent == null) {
                            viewModel.failureEvent = new MutableLiveData<>();
                        }
                        BiometricViewModel.postLiveValue(viewModel.failureEvent, Boolean.TRUE);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
                    BiometricResult.CryptoHolder holder = null;
                    // Tries cipher, then signature, then mac, then, on API 30 and up, identity
                    // credential, and the first non-null one becomes the holder; holder stays null
                    // if the result or its crypto object is null.
                    if (result != null) {
                        final BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
                        if (cryptoObject != null) {
                            final Cipher cipher = CryptoObjectHelper.CryptoAccess.getCipher(cryptoObject);
                            if (cipher != null) {
                                holder = new BiometricResult.CryptoHolder(cipher);
                            } else {
                                final Signature signature = CryptoObjectHelper.CryptoAccess.getSignature(cryptoObject);
                                if (signature != null) {
                                    holder = new BiometricResult.CryptoHolder(signature);
                                } else {
                                    final Mac mac = CryptoObjectHelper.CryptoAccess.getMac(cryptoObject);
                                    if (mac != null) {
                                        holder = new BiometricResult.CryptoHolder(mac);
                                    } else if (Build.VERSION.SDK_INT >= 30) {
                                        final IdentityCredential credential = CryptoObjectHelper.CredentialAccess.getCredential(cryptoObject);
                                        if (credential != null) {
                                            holder = new BiometricResult.CryptoHolder(credential);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // API 30 and up ask the result for its type, or use -1 when the result is
                    // null; API 29 uses -1 and older levels use 2.
                    final int authType = Build.VERSION.SDK_INT >= 30
                            ? (result != null ? AuthTypeHelper.getAuthType(result) : -1)
                            : (Build.VERSION.SDK_INT == 29 ? -1 : 2);
                    // Built before the liveness check, but only posted when authType is not -1.
                    final BiometricResult.AuthResult authResult = new BiometricResult.AuthResult(holder, authType);
                    final Reference reference = ((BiometricViewModel.ViewModelRef) owner).reference;
                    if (reference.get() != null && ((BiometricViewModel) reference.get()).active) {
                        final BiometricResult.AuthResult event;
                        // A -1 type is worked out again from the view model's flags: if the low 15
                        // bits (mask 0x7fff) are all zero, or hasDeviceCredential is true, it
                        // stays -1, otherwise it becomes 2; e.g. flags 0x000f without a device
                        // credential give 2.
                        if (authType == -1) {
                            final int flags = ((BiometricViewModel) reference.get()).getFlags();
                            event = new BiometricResult.AuthResult(
                                holder,
                                (flags & 0x7fff) == 0 || AuthFlags.hasDeviceCredential(flags)
                                    ? -1
                                    : 2);
                        } else {
                            event = authResult;
                        }
                        final BiometricViewModel vm = (BiometricViewModel) reference.get();
                        if (vm.resultEvent == null) {
                            vm.resultEvent = new MutableLiveData<>();
                        }
                        BiometricViewModel.postLiveValue(vm.resultEvent, event);
                    }
                }
            };
        }
    }

    /**
     * Keeps the API 30 getAuthenticationType call in one place; it is only reached behind the
     * SDK_INT >= 30 check.
     */
    public static final class AuthTypeHelper {
        public static int getAuthType(@NonNull BiometricPrompt.AuthenticationResult result) {
            return result.getAuthenticationType();
        }
    }

    /**
     * Empty type taken by createCallback, which the callbacks cast to ViewModelRef.
     */
    public static class AuthOwner {
    }
}
