package sh.whisper.ads;

/**
 * The user's gender as given to Ana.init; sent in bid requests in lower case.
 */
public enum UserGender {
    MALE, FEMALE, NONE
}
