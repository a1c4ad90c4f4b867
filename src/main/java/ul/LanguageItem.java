/*
 * Plain data holder for one language choice, with three public string fields and their getters and
 * setters; LanguageAdapter reads only the name.
 */
package ul;

public class LanguageItem {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String id;
    public String language;
    public String name;
}
