package app.cache;

/**
 * 数据库中列模型
 */
public class ColumnSpec {
    /**
     * 列名
     */
    public String name;
    /**
     * 类型
     */
    public String type;
    /**
     * 是否是主键
     */
    public boolean primaryKey;
    /**
     * 是否自增
     */
    public boolean autoIncrement;
    /**
     * 是否唯一
     */
    public boolean unique;
    /**
     * 多列值
     */
    public String[] columns;

    /**
     * 多列值
     *
     * @param columns 列
     */
    public ColumnSpec(String... columns) {
        // Multi-column spec: name and type stay null and all flags stay false.
        this.columns = columns;
    }

    /**
     * 构造方法
     *
     * @param name      列名
     * @param type      类型
     * @param primary   是否是主键
     * @param increment 是否自增
     */
    public ColumnSpec(String name, String type, boolean primary, boolean increment) {
        // Unique defaults to false.
        this(name, type, primary, increment, false);
    }

    /**
     * 构造方法
     *
     * @param name      列名
     * @param type      类型
     * @param primary   是否是主键
     * @param increment 是否自增
     * @param unique    是否唯一
     */
    public ColumnSpec(String name, String type, boolean primary, boolean increment,
                      boolean unique) {
        // No check is made that autoIncrement implies primaryKey. The values are stored as given.
        this.name = name;
        this.type = type;
        this.primaryKey = primary;
        this.autoIncrement = increment;
        this.unique = unique;
    }

    /**
     * 构造方法
     *
     * @param name 列名
     * @param type 类型
     */
    public ColumnSpec(String name, String type) {
        // Plain column: not primary, not auto-increment, not unique.
        this(name, type, false, false, false);
    }
}
