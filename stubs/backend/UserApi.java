/* Stand-in for the app's HTTP backend: the user part of it (see Backend.java). */
package backend;

class UserApi {
    static void register(Backend b) {
    }
}
