/* Stand-in for the app's HTTP backend: the company part of it (see Backend.java). */
package backend;

class CompanyApi {
    static void register(Backend b) {
    }
}
