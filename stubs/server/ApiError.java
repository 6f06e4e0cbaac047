/*
 * Part of the stand-in for the app's remote API server (see ApiServer): a refused request, sent as
 * the HTTP status and the envelope's statuscode/statusmessage.
 */
package server;

final class ApiError extends RuntimeException {

    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Invalid username or password");
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, what + " not found");
    }
}
