/* Stand-in for the app's HTTP backend: the news part of it (see Backend.java). */
package backend;

class NewsApi {
    static void register(Backend b) {
    }
}
