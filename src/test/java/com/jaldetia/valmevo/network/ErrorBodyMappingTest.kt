package com.jaldetia.valmevo.network

import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.asError
import com.skydoves.sandwich.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class ErrorBodyMappingTest {

    private fun failure(status: Int, body: String): Error.FromApi {
        val response = Response.error<Unit>(status, body.toResponseBody("application/json".toMediaType()))
        return ApiResponse.Failure.Error(response).asError()
    }

    @Test
    fun errorBodyMessagesMapToTheirResponses() {
        // One known code, as a plain string
        assertEquals(HttpResponse.EmailConflict,
            failure(409, """{"statusCode":409,"error":"Conflict","message":"EMAIL_CONFLICT"}""").response)
        // Several codes, as a list
        assertEquals(HttpResponse.Composite(listOf(HttpResponse.InvalidEmail, HttpResponse.Error)),
            failure(400, """{"statusCode":400,"error":"Bad Request","message":["INVALID_EMAIL","foo"]}""").response)
        // Nothing recognised keeps the server's fields; 400 counts as an invalid request
        val generic = failure(400, """{"statusCode":400,"error":"Bad Request","message":["foo"]}""").response
        assertEquals(HttpResponse.GenericError(listOf("foo"), "Bad Request", 400), generic)
        assertEquals(true, (generic as HttpResponse.GenericError).isInvalidRequestError)
        // A password rule from the identity provider
        assertEquals(HttpResponse.OktaPasswordError("too short"),
            failure(400, """{"statusCode":400,"error":"Bad Request","message":"password: too short"}""").response)
        // A body that is not an error body
        assertEquals(HttpResponse.Exception, failure(500, "<html>").response)
    }
}
