/*
 * Collects the parts of a multipart certification upload through setters, then sends them all in
 * one GoldApi.authCertification call when the use case builds its observable. The form map and the
 * six file parts are held as mutable fields between the setter calls and buildUseCaseObservable,
 * so callers must set them first. Any part left unset is passed on as null. The call's observable
 * goes to RepositoryUtils.extractData with JsonObject as the target class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AuthUseCase extends UseCase<JsonObject> {
    private GoldApi api;

    private Map<String, RequestBody> partMap;
    private MultipartBody.Part avatarPart;
    private MultipartBody.Part idFrontPart;
    private MultipartBody.Part idBackPart;
    private MultipartBody.Part authOnePart;
    private MultipartBody.Part authTwoPart;
    private MultipartBody.Part authThreePart;

    @Inject
    public AuthUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = goldApi;
    }

    /**
     * Takes a raw Map, so the compiler does not check that entries are String keys with
     * RequestBody values; callers must supply entries of those types.
     */
    public void setBody(Map map) {
        partMap = map;
    }

    public void setAvatarPart(MultipartBody.Part part){
        avatarPart = part;
    }

    public void setIdFrontPart(MultipartBody.Part part){
        idFrontPart = part;
    }

    public void setIdBackPart(MultipartBody.Part part){
        idBackPart = part;
    }

    public void setAuthOnePart(MultipartBody.Part part){
        authOnePart = part;
    }

    public void setAuthTwoPart(MultipartBody.Part part){
        authTwoPart = part;
    }

    public void setAuthThreePart(MultipartBody.Part part){
        authThreePart = part;
    }
    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Fields are read only here, so the last value given to each setter before building is the
        // one sent. The argument order follows authCertification: partMap, avatarPart,
        // idFrontPart, idBackPart, then authOnePart through authThreePart.
        return RepositoryUtils.extractData(
                api.authCertification(partMap, avatarPart, idFrontPart, idBackPart, authOnePart,
                        authTwoPart, authThreePart), JsonObject.class);
    }
}
