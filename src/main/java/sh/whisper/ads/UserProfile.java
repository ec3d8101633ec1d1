/*
 * Holds the current user's id, age and gender in one shared object; the id is sent as the uid of
 * bid requests and is null, with age 0 and gender NONE, until setUser runs.
 */
package sh.whisper.ads;

class UserProfile {
    private final static UserProfile instance;
    static {
        instance = new UserProfile();
    }

    private String userId;
    private UserGender gender = UserGender.NONE;
    private int age;

    private UserProfile() {}

    static UserProfile getInstance() {
        return instance;
    }

    void setUser(String uid, int age, UserGender gender) {
        this.userId = uid;
        this.age = age;
        this.gender = gender;
    }

    String getUserId() {
        return userId;
    }

    UserGender getGender() {
        return gender;
    }

    int getAge() {
        return age;
    }
}
