/*
 * Turns each raw Retrofit response into an HBResultData or a failure call. Transport errors,
 * non-2xx status or an empty body go to onResponseFailed; otherwise the JSON code, msg and data
 * are unpacked and passed to onResponseSucceed. For login calls, code 0 stores Set-Cookie through
 * HBRequestManager so later requests send it.
 */
package com.calvidex.cnframework.request

import com.calvidex.cnframework.HBApplication
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class HBBaseCallback(val isLogin: Boolean = false) : Callback<ResponseBody>{
    final override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        onResponseFailed()
    }

    final override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val result = response.body()?.string()
        if((!response.isSuccessful).or(result.isNullOrEmpty())){
            onResponseFailed()
            return
        }

        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code",-1)
            if(code == 0 && isLogin){
                HBRequestManager.setCookie(response.headers().get("Set-Cookie") ?: "")
            }
            val msg = jsonObject.optString("msg","error")
            val data = jsonObject.optString("data","{}")
            var obj: Any = data
            // Data is read as text. Braces give a JSONObject, brackets a JSONArray, and anything
            // else, such as a bare number, stays a String, so handlers must check the type.
            if(data.startsWith("{") && data.endsWith("}")){
                obj = JSONObject(data)
            }else if(data.startsWith("[") && data.endsWith("]")){
                obj = JSONArray(data)
            }
            onResponseSucceed(HBResultData(code,msg,obj))
        }catch (e: Exception){
            // Debug builds rethrow malformed JSON so it surfaces at once; release builds report a
            // plain failure.
            if(HBApplication.application.debug){
                throw e
            }else{
                onResponseFailed()
            }
        }
    }

    abstract fun onResponseSucceed(data: HBResultData)

    open fun onResponseFailed(){}
}
