package app.model;

// 文本数据模型类
public class TextData {
    /**
     * Plain mutable holder; nothing here rejects null or empty text.
     */
    public String text;

    /** The package of an installed app, as AppListUtil lists them. */
    public String packageName;
}
