// Stand-in for the MailChimp client's MailChimpApiException: an error the API replied with (its
// message and code), or a failure to reach it (code -1).
package rsg.mailchimp.api;

public class MailChimpApiException extends Exception {

    private final int code;

    public MailChimpApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
