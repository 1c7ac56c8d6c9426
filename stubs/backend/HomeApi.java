/* Stand-in for the app's HTTP backend: the home part of it (see Backend.java). */
package backend;

class HomeApi {
    static void register(Backend b) {
    }
}
